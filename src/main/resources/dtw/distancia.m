function d = distancia(a, b)
% DISTANCIA Dynamic-time-warping distance between the sequences a and b.
% Rows are samples (a vector holds one sample per element); text is read with str2num.
% The local cost is the Euclidean distance between two samples.
if ischar(a), a = str2num(a); end
if ischar(b), b = str2num(b); end
if isvector(a), a = a(:); end
if isvector(b), b = b(:); end
n = size(a, 1);
m = size(b, 1);
D = inf(n + 1, m + 1);
D(1, 1) = 0;
for i = 1:n
  for j = 1:m
    D(i + 1, j + 1) = norm(a(i, :) - b(j, :)) + min([D(i, j), D(i, j + 1), D(i + 1, j)]);
  end
end
d = D(n + 1, m + 1);
